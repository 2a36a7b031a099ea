/*
 * Final LoginMessage subtype that inherits type "login" and adds nothing.
 */
package model;

public final class LoginRequest extends LoginMessage {
}
