/*
 * Runs a command or reads a file and returns its text with lines joined by newlines and trimmed.
 * Failure gives "" and never null: readFile turns SystemValueUtils' null into "", and execCommand
 * catches I/O and security errors.
 */
package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs a command (uname) or reads a file and gives its text, trimmed; "" when it can't.
 */
public final class ShellUtils {

    private ShellUtils() {
    }

    public static String execCommand(String command) {
        try {
            // The command is split on single spaces with no quoting, so no argument can hold a
            // space; "uname -a" runs uname with the one argument "-a".
            Process process = Runtime.getRuntime().exec(command.split(" "));
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                return read(reader);
            } finally {
                // destroy runs whether reading succeeds or throws, so the process is ended either
                // way.
                process.destroy();
            }
        } catch (IOException | SecurityException e) {
            return "";
        }
    }

    public static String readFile(String path) {
        String text = SystemValueUtils.readFile(path);
        return text != null ? text : "";
    }

    private static String read(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            // A newline goes before every line but the first, so lines "a" and "b" give "a\nb".
            text.append(text.length() > 0 ? "\n" : "").append(line);
        }
        return text.toString().trim();
    }
}
