// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package com.google.firebase.auth;

public abstract class a_2 {
}
