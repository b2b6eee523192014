package com.vivo.warnsdk.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * Runs a command in a shell ("su" when root is asked for, else "sh") and collects its standard
 * output.
 */
public class ShellUtils {

    public static class CommandResult {
        /**
         * Standard output with lines joined by '\n'; null when the command could not run.
         */
        public String successMsg;
    }

    public static CommandResult execCommand(String command, boolean isRoot) {
        CommandResult result = new CommandResult();
        Process process = null;
        DataOutputStream os = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\nexit\n");
            os.flush();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(line);
            }
            process.waitFor();
            result.successMsg = out.toString();
        } catch (Exception e) {
            LogX.e("ShellUtils", "execCommand error: " + e.getMessage());
        } finally {
            CommonUtil.closeQuietly(os);
            CommonUtil.closeQuietly(reader);
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }
}
