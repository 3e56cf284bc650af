/*
 * Reports the fixed platform target string "fabric" through one static method.
 */
package architectury_inject_ItemDisabled_common_0d4e624d22474e14b40da279bfe87289_63eac07c1c22853a0690030ed4c5e3ca633a35b3444f7f26e5bc439341a0589bItemDisabledCommon121110betadevjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
