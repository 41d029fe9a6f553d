<<<<<<< HEAD
// Stands in for Play services' Scope: an OAuth scope, equal by its uri.
=======
// Stands in for Play services' OAuth scope.
>>>>>>> signin
package com.google.android.gms.common.api;

public final class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
<<<<<<< HEAD
    public boolean equals(Object o) {
        return o instanceof Scope && uri.equals(((Scope) o).uri);
=======
    public boolean equals(Object other) {
        return other instanceof Scope && ((Scope) other).uri.equals(uri);
>>>>>>> signin
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
<<<<<<< HEAD

    @Override
    public String toString() {
        return uri;
    }
=======
>>>>>>> signin
}
