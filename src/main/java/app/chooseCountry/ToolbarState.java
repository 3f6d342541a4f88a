/*
 * Describes the toolbar as title visibility, which negative button to show, and search icon
 * visibility. Instances are immutable values compared field by field. The reducer builds a new one
 * from each VisibilityChanged message.
 */
package app.chooseCountry;

import uz.mytaxi.feature.auth.choose_country.store.model.ToolbarNegativeButton;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarState {
    public final boolean isTitleVisible;
    public final ToolbarNegativeButton toolbarNegativeButton;
    public final boolean isSearchImageVisible;

    public ToolbarState() {
        this(0);
    }

    /**
     * Default: title shown, EXIT negative button, search icon shown.
     */
    public ToolbarState(final int n) {
        this(true, ToolbarNegativeButton.EXIT, true);
    }

    public ToolbarState(final boolean isTitleVisible, final ToolbarNegativeButton toolbarNegativeButton, final boolean isSearchImageVisible) {
        // A negative button is required; only the two booleans may take any value.
        Intrinsics.checkNotNullParameter(toolbarNegativeButton, "toolbarNegativeButton");
        this.isTitleVisible = isTitleVisible;
        this.toolbarNegativeButton = toolbarNegativeButton;
        this.isSearchImageVisible = isSearchImageVisible;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToolbarState)) {
            return false;
        }
        final ToolbarState toolbarState = (ToolbarState)o;
        // The button is an enum, so comparing by identity is enough.
        return this.isTitleVisible == toolbarState.isTitleVisible && this.toolbarNegativeButton == toolbarState.toolbarNegativeButton && this.isSearchImageVisible == toolbarState.isSearchImageVisible;
    }

    @Override
    public int hashCode() {
        final boolean isTitleVisible = this.isTitleVisible;
        final int n = 1;
        int n2;
        if (isTitleVisible) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        final int n3 = n2 * 31;
        final ToolbarNegativeButton toolbarNegativeButton = this.toolbarNegativeButton;
        // Enum hashCode is Object's identity hash, so this value can differ between runs even for
        // equal states; it stays consistent within one run.
        final int hashCode = toolbarNegativeButton.hashCode();
        final boolean isSearchImageVisible = this.isSearchImageVisible;
        int n4;
        if (isSearchImageVisible) {
            n4 = n;
        }
        else {
            n4 = 0;
        }
        // Computes (title*31 + buttonHash)*31 + icon. With the title shown, the icon hidden and a
        // button hash of h, this gives (31 + h)*31.
        return (n3 + hashCode) * 31 + n4;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ToolbarState(isTitleVisible=");
        sb.append(this.isTitleVisible);
        sb.append(", toolbarNegativeButton=");
        sb.append(this.toolbarNegativeButton);
        sb.append(", isSearchImageVisible=");
        sb.append(this.isSearchImageVisible);
        sb.append(')');
        return sb.toString();
    }
}
