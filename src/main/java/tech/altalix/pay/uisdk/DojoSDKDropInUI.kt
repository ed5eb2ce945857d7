/*
 * Global holder for the host's theme settings, read by DojoTheme.colors whenever it picks a
 * palette.
 */
package tech.altalix.pay.uisdk

import tech.altalix.pay.uisdk.entities.DojoThemeSettings

object DojoSDKDropInUI {
    // Null until the host app sets it; the components then follow the system theme.
    var dojoThemeSettings: DojoThemeSettings? = null
}
