import net.lanvilin.manager.video.livefx.util.LiveFxFfmpegDiagnostics;

/** Shows the message a caller builds from a failed FFmpeg load. */
public class Example {
    public static void main(String[] args) {
        Throwable t = new RuntimeException("Échec du décodeur",
                new UnsatisfiedLinkError("no jniavutil in java.library.path"));
        System.out.println(LiveFxFfmpegDiagnostics.formatErrorChain(t)
                + LiveFxFfmpegDiagnostics.nativeLibraryHint(t));
    }
}
