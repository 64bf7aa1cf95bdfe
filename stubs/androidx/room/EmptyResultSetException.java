/*
 * Stand-in for androidx.room.EmptyResultSetException from androidx.room:room-rxjava2 (not served
 * by the registry): thrown by a Single query that found no row, see RxRoom.createSingle.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
