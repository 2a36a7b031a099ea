/*
 * Message whose type field is set to "login" when it is built.
 */
package model;

public class LoginMessage extends Message {
    public LoginMessage() {
        this.type = "login";
    }
}
