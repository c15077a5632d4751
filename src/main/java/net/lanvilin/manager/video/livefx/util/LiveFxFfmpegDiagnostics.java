/*
 * Turns a throwable and its cause chain into short readable text for FFmpeg failures. One method
 * joins up to five links of class names and messages. The other scans the whole chain for
 * native-loading errors and returns a hint suffix, or an empty string.
 */
package net.lanvilin.manager.video.livefx.util;

/**
 * Aide diagnostic pour FFmpeg (messages lisibles).
 */
public final class LiveFxFfmpegDiagnostics {

    private LiveFxFfmpegDiagnostics() {
    }

    public static String formatErrorChain(Throwable t) {
        StringBuilder sb = new StringBuilder();
        int depth = 0;
        // A null throwable gives an empty string, and a chain of seven throwables prints only the
        // outermost five.
        while (t != null && depth < 5) {
            if (depth > 0) {
                sb.append(" ← ");
            }
            sb.append(t.getClass().getSimpleName());
            String msg = t.getMessage();
            if (msg != null && !msg.isBlank()) {
                sb.append(": ").append(msg);
            }
            t = t.getCause();
            depth++;
        }
        return sb.toString();
    }

    /**
     * Indice pour les {@code UnsatisfiedLinkError} / JavaCPP.
     */
    public static String nativeLibraryHint(Throwable t) {
        boolean jniavutil = false;
        boolean avutilInitFailed = false;
        for (Throwable x = t; x != null; x = x.getCause()) {
            if (x instanceof UnsatisfiedLinkError) {
                String m = x.getMessage();
                if (m != null && m.contains("jniavutil")) {
                    jniavutil = true;
                }
            }
            if (x instanceof NoClassDefFoundError) {
                String m = x.getMessage();
                if (m != null && m.contains("avutil")) {
                    avutilInitFailed = true;
                }
            }
        }
        // Both flags are gathered over the whole chain first, so the JDK-version hint wins over
        // the generic one.
        if (jniavutil || avutilInitFailed) {
            // feature() is the major release, for example 24 on Java 24.
            int javaVersion = Runtime.version().feature();
            return " | FFmpeg: utilisez JDK 21-23 (Java actuel: " + javaVersion + "). "
                    + "Script run-livefx-jdk21.ps1 + MSVC x64.";
        }
        // Reached only when no avutil match was found. Any other UnsatisfiedLinkError in the chain
        // gets the generic hint.
        for (Throwable x = t; x != null; x = x.getCause()) {
            if (x instanceof UnsatisfiedLinkError) {
                return " | Natives FFmpeg: MSVC x64, JDK 21-23, effacer .javacpp/cache.";
            }
        }
        return "";
    }
}
