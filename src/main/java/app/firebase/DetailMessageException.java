package app.firebase;

import s3.Preconditions;

public class DetailMessageException extends Exception{

    @Deprecated
    public DetailMessageException(){
        super();
    }

    public DetailMessageException(String detailMessage) {
        super(detailMessage);
        // The check runs after super() because Java requires the super call to come first.
        Preconditions.f(detailMessage, "Detail message must not be empty");
    }
}
