package app.debt;

/**
 * Two separate exit callbacks. Toolbar navigation arrives as onNavigateBack.
 */
public interface PayDebtActionListener {
    void onDismiss();

    void onNavigateBack();
}
