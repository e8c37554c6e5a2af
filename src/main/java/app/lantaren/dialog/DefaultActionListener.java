package app.lantaren.dialog;

/**
 * Empty listener which allows ad-hoc implementations without lots of overrides.
 */
public class DefaultActionListener extends SimpleActionListener {

    /**
     * Does nothing on confirm, so confirming only returns true.
     */
    @Override
    public void onAction() {
    }

}
