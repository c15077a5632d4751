/*
 * Tests fix the exact text of two helpers, which are driven by what each throwable's cause chain
 * holds. formatErrorChain joins simple class name and message entries with arrows, and
 * nativeLibraryHint picks a JDK hint, a generic native hint or empty text.
 */
package net.lanvilin.manager.video.livefx.util;

import static net.lanvilin.manager.video.livefx.util.LiveFxFfmpegDiagnostics.formatErrorChain;
import static net.lanvilin.manager.video.livefx.util.LiveFxFfmpegDiagnostics.nativeLibraryHint;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LiveFxFfmpegDiagnosticsTest {

    /**
     * The expected hint embeds the running JVM's feature number, so it matches on any JDK.
     */
    private static final String JDK_HINT = " | FFmpeg: utilisez JDK 21-23 (Java actuel: "
            + Runtime.version().feature() + "). Script run-livefx-jdk21.ps1 + MSVC x64.";

    @Test
    public void formatsCauseChain() {
        Throwable t = new RuntimeException("a", new IllegalStateException("b"));
        assertEquals("RuntimeException: a ← IllegalStateException: b", formatErrorChain(t));
    }

    @Test
    public void hintsJdkForJniavutilLinkError() {
        Throwable t = new RuntimeException(new UnsatisfiedLinkError("no jniavutil"));
        assertEquals(JDK_HINT, nativeLibraryHint(t));
    }

    @Test
    public void chainRules() {
        assertEquals("", formatErrorChain(null));
        // A blank message is dropped together with its colon.
        assertEquals("Exception ← Error: x", formatErrorChain(new Exception(" ", new Error("x"))));
        Exception a = new Exception("a");
        Exception b = new Exception("b", a);
        // a and b now cause each other, and the expected text shows the walk stops after five
        // entries instead of looping.
        a.initCause(b);
        assertEquals("Exception: a ← Exception: b ← Exception: a ← Exception: b ← Exception: a",
                formatErrorChain(a));
    }

    @Test
    public void hintRules() {
        Throwable avutil = new NoClassDefFoundError("Could not initialize class avutil");
        assertEquals(JDK_HINT, nativeLibraryHint(avutil));
        // The avutil error is only a cause here, so the hint check searches below the top
        // throwable.
        assertEquals(JDK_HINT, nativeLibraryHint(new UnsatisfiedLinkError("x").initCause(avutil)));
        // A link error that does not name avutil gets the generic hint rather than the JDK one.
        assertEquals(" | Natives FFmpeg: MSVC x64, JDK 21-23, effacer .javacpp/cache.",
                nativeLibraryHint(new RuntimeException(new UnsatisfiedLinkError("no foo"))));
        assertEquals("", nativeLibraryHint(new RuntimeException("no link")));
    }
}
