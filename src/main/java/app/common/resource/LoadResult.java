package app.common.resource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Result of one list load. The only subclasses are Success, Error and Empty, because the
 * no-argument constructor is private.
 */
public abstract class LoadResult<T> {

    /**
     * A load that returned items. The items replace the list or are added to it, according to
     * loadType.
     */
    public static final class Success<T> extends LoadResult<T> {

        private final LoadType loadType;

        private final List<T> data;

        public Success(LoadType loadType, List<? extends T> data) {
            super(null);
            Intrinsics.checkParameterIsNotNull(loadType, "loadType");
            // Both arguments must be non-null; null fails the check here.
            Intrinsics.checkParameterIsNotNull(data, "data");
            this.loadType = loadType;
            // Keeps the caller's list as it is, without making a copy.
            this.data = (List<T>) data;
        }

        public final List<T> getData() {
            return this.data;
        }

        public final LoadType getLoadType() {
            return this.loadType;
        }

        @Override
        public boolean equals(Object object) {
            if(this != object) {
                if(object instanceof Success) {
                    Success other = (Success)object;
                    // Two results are equal when their load types match and their lists are equal
                    // element by element.
                    if(Intrinsics.areEqual(this.loadType, other.loadType) && Intrinsics.areEqual(this.data, other.data)) {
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
            LoadType loadType = this.loadType;
            // Standard 31-multiplier combination, so equal results always give equal hash codes.
            int hashCode = (loadType != null ? loadType.hashCode() : 0) * 31;
            List data = this.data;
            return hashCode + (data != null ? data.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Success(loadType=" + this.loadType + ", data=" + this.data + ")";
        }
    }

    /**
     * A failed load. Only the load type is kept, so the caller knows which request failed.
     */
    public static final class Error extends LoadResult {

        private final LoadType loadType;

        public Error(LoadType loadType) {
            super(null);
            Intrinsics.checkParameterIsNotNull(loadType, "loadType");
            this.loadType = loadType;
        }

        public final LoadType getLoadType() {
            return this.loadType;
        }

        @Override
        public boolean equals(Object object) {
            if(this != object) {
                if(object instanceof Error) {
                    Error other = (Error)object;
                    if(Intrinsics.areEqual(this.loadType, other.loadType)) {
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
            LoadType loadType = this.loadType;
            return loadType != null ? loadType.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Error(loadType=" + this.loadType + ")";
        }
    }

    /**
     * A load that worked but returned no items. This is kept apart from Success, so the caller can
     * show an empty state.
     */
    public static final class Empty extends LoadResult {

        private final LoadType loadType;

        public Empty(LoadType loadType) {
            super(null);
            Intrinsics.checkParameterIsNotNull(loadType, "loadType");
            this.loadType = loadType;
        }

        public final LoadType getLoadType() {
            return this.loadType;
        }

        @Override
        public boolean equals(Object object) {
            if(this != object) {
                if(object instanceof Empty) {
                    Empty other = (Empty)object;
                    if(Intrinsics.areEqual(this.loadType, other.loadType)) {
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
            LoadType loadType = this.loadType;
            return loadType != null ? loadType.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Empty(loadType=" + this.loadType + ")";
        }
    }

    private LoadResult() {
    }

    /**
     * Constructor that lets the nested subclasses call the private constructor; the marker
     * argument is always passed as null.
     */
    public LoadResult(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
