/*
 * Static helpers that set accessibility text on a support menu item and return the setter's
 * result.
 */
package app.menu;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemExtensions {
    /**
     * Passes the description straight to the item's own setter and adds no checks of its own.
     */
    public static MenuItem withContentDescription(SupportMenuItem menuItem, CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }

    public static MenuItem withTooltipText(SupportMenuItem menuItem, CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }
}
