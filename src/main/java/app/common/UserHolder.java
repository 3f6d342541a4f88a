package app.common;

import com.zenvinia.mytaxi.model.User;

public final class UserHolder {

    public User user;

    public static final class InstanceAccessor {
        /**
         * Returns whatever is stored in instance, which is null until assigned.
         */
        public static UserHolder getInstance() {
            return instance;
        }
    }

    public static UserHolder instance;

    /** The same holder as InstanceAccessor.getInstance(), for callers that ask the class itself. */
    public static UserHolder getInstance() {
        return instance;
    }

    public final User getUser() {
        return user;
    }

    /** The signed-in user, under the name the launcher uses. */
    public final User getCurrentUser() {
        return user;
    }

    public final void setCurrentUser(User user) {
        this.user = user;
    }
}
