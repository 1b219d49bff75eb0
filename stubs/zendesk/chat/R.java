package zendesk.chat;

/**
 * Stand-in for the resource class of the Zendesk Chat SDK (not served by any registry). Its ids
 * are those of the app's merged resources, where the SDK's and AppCompat's attributes end up.
 */
public final class R {

    private R() {
    }

    public static final class id {
        public static final int text = es.velvitro.secdigilib.R.id.text;
        public static final int alertTitle = es.velvitro.secdigilib.R.id.alertTitle;
        public static final int title = es.velvitro.secdigilib.R.id.title;
        public static final int checkbox = es.velvitro.secdigilib.R.id.checkbox;

        private id() {
        }
    }

    public static final class attr {
        public static final int imageButtonStyle = es.velvitro.secdigilib.R.attr.imageButtonStyle;

        private attr() {
        }
    }
}
