/*
 * Holds the outcome of a command: an int result code and the stdout and stderr text, kept as
 * successMsg and errorMsg, with a toString that prints all three.
 */
package com.velbeno.kuaishou.addfp.android.b;

public class CommandResult {
    public int result;
    public String successMsg;
    public String errorMsg;
    public CommandResult(int result, String stdout, String stderr) {
        this.result = result;
        this.successMsg = stdout;
        this.errorMsg = stderr;
    }

    @Override
    public String toString() {
        return "CommandResult{"

                + "result=" + result

                + ", successMsg='" + successMsg + '\''

                + ", errorMsg='" + errorMsg + '\'' + '}';
    }
}
