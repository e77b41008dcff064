package app.course.ui;

public final class FragmentEventHandler implements ai.n_2 {

    public static final FragmentEventHandler INSTANCE = new FragmentEventHandler();

    @Override
    public final void a(Object obj) {
        // Stateless singleton. An argument that is not rh.q_2 throws ClassCastException.
        rh.q_2 request = (rh.q_2) obj;
        int i = LogTags.DEFAULT_FLAG;
    }
}
