package app.debt;

/**
 * Two separate exit callbacks. Toolbar navigation arrives as onDismiss.
 */
public interface PayDebtActionListener {
    void onDismiss();

    void onNavigateBack();
}
