// Stand-in for compose-icons' compose.icons.MaterialDesignIcons (compose-icons is not served here):
// the receiver of the icon extensions in compose.icons.materialdesignicons.
package compose.icons

object MaterialDesignIcons
