package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Runnable that opens a socket, writes to it and reads the answer.
 */
public class SocketProbe implements Runnable {

    public static int guardB8;
    public static int guardC8;

    static {
        guardB8 = 50;
        ClassNames.simpleTag(SocketProbe.class);
        int gD1 = guardB8;
        if (CommonHelpers.computeModulo(gD1,
                1,
                gD1,
                2) != guardC8) {
            guardB8 = 31;
            guardC8 = 96;
        }
    }

    /**
     * As part of runnable, put method in runnable execution.
     */
    @Override
    public final void run() {
        try {
            Socket socket = null;
            BufferedWriter writer = null;
            BufferedReader reader = null;
            try {
                socket = new Socket((String) null, 0);
                socket.setSoTimeout(0);
            } catch (Throwable failure) {
                handleFailure(failure, socket, writer, reader);
                return;
            }
            Method getOutput = Class.forName(NameTable.decodePair("", '#', '\u0003'))
                    .getMethod(NameTable.decodePair("", '\u00b2', '\u0001'));
            Object output;
            try {
                output = invokeUnwrapped(getOutput, socket);
            } catch (Throwable failure) {
                handleFailure(failure, socket, writer, reader);
                return;
            }
            OutputStream outputStream = (OutputStream) output;
            try {
                writer = new BufferedWriter(new PrintWriter(outputStream));
            } catch (Throwable failure) {
                handleFailure(failure, socket, writer, reader);
                return;
            }
            Method getInput = Class.forName(NameTable.decodePair("", '\u00ef', '\0'))
                    .getMethod(NameTable.decodePair("", '\u0007', '\u0005'));
            Object input;
            try {
                input = invokeUnwrapped(getInput, socket);
            } catch (Throwable failure) {
                handleFailure(failure, socket, writer, reader);
                return;
            }
            InputStream inputStream = (InputStream) input;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream));
            } catch (Throwable failure) {
                handleFailure(failure, socket, writer, reader);
                return;
            }
            try {
                writer.write((String) null);
                writer.flush();
                if (reader.read() != -1) {
                    char[] inputCommand = new char[]{'\u0000'};
                    for (int count = 0; count < 15; count++) {
                        writer.write(inputCommand);
                    }
                    writer.flush();
                    reader.read();
                }
            } catch (Throwable failure) {
                handleFailure(failure, socket, writer, reader);
                return;
            }
            Method close = Class.forName(NameTable.decodePair("", '\u00ec', '\0'))
                    .getMethod(NameTable.decodeTriple("", '\u00fc', '\u00ef', '\u0002'));
            try {
                invokeUnwrapped(close, socket);
            } catch (IOException ignored) {
                StringTable.decodeTriple("", '\u0088', '\u00ea', '\u0001');
            }
            try {
                writer.close();
            } catch (IOException ignored) {
                StringTable.decodeTriple("", 'f', '\u00b3', '\0');
            }
            try {
                reader.close();
            } catch (IOException ignored) {
                StringTable.decodePair("", '}', '\u0003');
            }
        } catch (Throwable arg_7E) {
            throw rethrow(arg_7E);
        }
    }

    // Releases what was opened so far; failures other than I/O errors are rethrown.
    private static void handleFailure(Throwable failure, Socket socket, BufferedWriter writer,
            BufferedReader reader) throws Throwable {
        if (failure instanceof UnknownHostException) {
            try {
                StringTable.decodeTriple("", '(', '\u00d3', '\u0003');
            } catch (Throwable error) {
                closeAfterError(socket, writer, reader);
                throw error;
            }
            if (socket != null) {
                Method close = Class.forName(NameTable.decodeTriple("", '\u00c9', '\u0091', '\u0001'))
                        .getMethod(NameTable.decodePair("", '\u000b', '\u0003'));
                try {
                    invokeUnwrapped(close, socket);
                } catch (IOException ignored) {
                    StringTable.decodePair("", 'w', '\u0004');
                }
            }
            int gd1 = guardB8;
            if (CommonHelpers.computeModulo(gd1, 1, gd1, 2) != guardC8) {
                guardB8 = 43;
                guardC8 = 43;
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    StringTable.decodePair("", '<', '\u0001');
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                    StringTable.decodeTriple("", '=', '\u00bd', '\u0003');
                }
            }
        } else if (failure instanceof IOException) {
            try {
                StringTable.decodePair("", '\u00e0', '\u0002');
            } catch (Throwable error) {
                closeAfterError(socket, writer, reader);
                throw error;
            }
            if (socket != null) {
                Method close = Class.forName(NameTable.decodePair("", 'i', '\u0004'))
                        .getMethod(NameTable.decodeTriple("", '.', 'Z', '\u0002'));
                try {
                    invokeUnwrapped(close, socket);
                } catch (IOException ignored) {
                    StringTable.decodePair("", '|', '\u0001');
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    StringTable.decodeTriple("", 'z', '\u0088', '\0');
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                    StringTable.decodePair("", '\u0083', '\u0001');
                }
            }
        } else {
            closeAfterError(socket, writer, reader);
            throw failure;
        }
    }

    private static void closeAfterError(Socket socket, BufferedWriter writer, BufferedReader reader)
            throws Throwable {
        if (socket != null) {
            Method close = Class.forName(NameTable.decodePair("", '\u008b', '\0'))
                    .getMethod(NameTable.decodePair("", '\u001a', '\u0002'));
            try {
                invokeUnwrapped(close, socket);
            } catch (IOException ignored) {
                StringTable.decodePair("", 'd', '\u0002');
            }
        }
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                StringTable.decodeTriple("", '/', '\u00b2', '\u0003');
            }
        }
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException ignored) {
                StringTable.decodePair("", 'i', '\u0005');
            }
        }
    }

    // Calls a method without arguments and rethrows what the method itself threw.
    private static Object invokeUnwrapped(Method method, Object target) throws Throwable {
        try {
            return method.invoke(target, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
