package app.course.ui;

public final class FragmentEventHandler implements app.functional.ValueConsumer {

    public static final FragmentEventHandler INSTANCE = new FragmentEventHandler();

    @Override
    public final void accept(Object value) {
        // Stateless singleton. An argument that is not a DownloadRequest throws ClassCastException.
        app.download.DownloadRequest request = (app.download.DownloadRequest) value;
    }
}
