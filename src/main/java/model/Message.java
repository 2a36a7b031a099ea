/*
 * Base message carrying a type string, null unless a subclass sets it.
 */
package model;

public class Message {
    public String type;
}
