/*
 * Checked exception whose message constructor checks the detail message with
 * Preconditions.checkNotEmpty; the no-argument constructor is deprecated.
 */
package app.firebase;

import app.common.Preconditions;

public class DetailMessageException extends Exception{

    @Deprecated
    public DetailMessageException(){
        super();
    }

    public DetailMessageException(String detailMessage) {
        super(detailMessage);
        // The check can only run after super(...), because the super call must be a constructor's
        // first statement.
        Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty");
    }
}
