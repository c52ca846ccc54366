package app.common.resource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a value that is in one of three states. The only subclasses are Nil, Error and Success,
 * because the no-argument constructor is private.
 */
public abstract class Resource<T> {

    /**
     * No data. It can carry an optional value, which is null by default.
     */
    public static final class Nil extends Resource {
        private final Object nil;

        public Nil(Object nil) {
            super(null);
            this.nil = nil;
        }

        // Kotlin default-argument constructor: bit 0 of mask means "nil" was omitted
        public Nil(Object nil, int mask, DefaultConstructorMarker marker) {
            // For example, a mask of 1 ignores the nil argument and uses null; a mask of 0 keeps
            // the argument.
            this((mask & 1) != 0 ? null : nil);
        }

        public Nil() {
            // Same as passing no value: mask bit 0 is set, so nil is null.
            this(null, 1, null);
        }

        @Override
        public boolean equals(Object object) {
            if(this != object) {
                if(object instanceof Nil) {
                    Nil other = (Nil)object;
                    // Two Nil values are equal when their nil values are equal, which includes
                    // both being null.
                    if(Intrinsics.areEqual(nil, other.nil)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object value = nil;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Nil(nil=" + nil + ")";
        }
    }

    /**
     * Failure that carries a message, which must be non-null.
     */
    public final static class Error extends Resource {
        private final String errorMsg;

        public Error(String errorMsg) {
            super(null);
            // A null message fails this check.
            Intrinsics.checkParameterIsNotNull(errorMsg, "errorMsg");
            this.errorMsg = errorMsg;
        }

        public final String getErrorMsg() {
            return errorMsg;
        }

        @Override
        public boolean equals(Object object) {
            if(this != object) {
                if(object instanceof Error) {
                    Error other = (Error)object;
                    if(Intrinsics.areEqual((Object) errorMsg, (Object) other.errorMsg)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String value = errorMsg;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Error(errorMsg=" + errorMsg + ")";
        }
    }

    /**
     * Holds a value, which may be null. Two Success objects are equal when their data are equal.
     */
    public final static class Success<T> extends Resource<T> {
        private final T data;

        public Success(T data) {
            super(null);
            this.data = data;
        }

        public final T getData() {
            return data;
        }

        @Override
        public boolean equals(Object object) {
            if(this != object) {
                if(object instanceof Success) {
                    Success other = (Success)object;
                    if(Intrinsics.areEqual(data, other.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object value = data;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Success(data=" + data + ")";
        }
    }

    private Resource() {
    }

    public Resource(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Each subclass overrides toString, so this base version is only used if a subclass stops
     * doing so.
     */
    @Override
    public String toString() {
        String s;
        if (this instanceof Success) {
            s = "Success[data=" + ((Resource.Success)this).getData() + "]";
        } else if (this instanceof Error) {
            s = "Error[error=" + ((Resource.Error)this).getErrorMsg() + "]";
        } else {
            if (!(this instanceof Nil)) {
                // Reached only if a subclass other than the three known ones exists.
                throw new NoWhenBranchMatchedException();
            }
            s = "Nil[empty]";
        }
        return s;
    }
}
