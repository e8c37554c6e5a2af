/*
 * Approves every gift use: isAllowed returns true for any type and room.
 */
package gift2;

public class GiftPermission {

    public static boolean isAllowed(String type, long roomId) {
        return true;
    }
}
