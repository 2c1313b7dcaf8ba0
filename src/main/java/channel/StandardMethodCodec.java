/*
 * Serializes values into a growing byte stream through the recursive writeValue, and reads them
 * back with readValue, which dispatches on the leading tag byte. Strings, lists and maps share a
 * compact size prefix, written by writeSize and read by readSize. A message is one bare value, a
 * method call is two values read in order, and envelopes add a leading status byte through encode.
 * Both read paths set the buffer to little-endian first, because every multi-byte number is
 * written lowest byte first.
 */
package channel;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine's binary format, little-endian. Each value is a tag (0 null, 1 true, 2 false, 3 int32,
 * 4 int64, 6 float64, 7 UTF-8 string, 12 list, 13 map) and its content; float64 is first padded
 * to a multiple of 8 from the start of the buffer. A call is the method then the arguments; a
 * success is byte 0 then the result, an error byte 1 then code, message and details.
 */
public final class StandardMethodCodec implements MethodCodec, MessageCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        return message == null ? null : encode(-1, message);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        // order changes the caller's buffer in place and returns it, so reading starts at the
        // buffer's current position.
        return message == null ? null : readValue(message.order(ByteOrder.LITTLE_ENDIAN));
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        // Java evaluates the arguments left to right, so the method name is read before the
        // arguments; a first value that is not a string throws ClassCastException.
        return new MethodCall((String) readValue(message), readValue(message));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(0, result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(1, code, message, details);
    }

    /** Writes the envelope byte when it is not negative, then each value. */
    private static ByteBuffer encode(int envelope, Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (envelope >= 0) {
            out.write(envelope);
        }
        for (Object value : values) {
            writeValue(out, value);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    private static void writeValue(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.write(3);
            writeLittleEndian(out, (Integer) value, 4);
        } else if (value instanceof Long) {
            out.write(4);
            writeLittleEndian(out, (Long) value, 8);
        } else if (value instanceof Double || value instanceof Float) {
            out.write(6);
            // Padding counts from the start of the whole output, including any envelope byte. For
            // example, a success envelope holding 1.5 is byte 0, tag 6 and six zero bytes, with
            // the eight value bytes starting at offset 8.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            writeLittleEndian(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof String) {
            // The size prefix counts UTF-8 bytes, not characters, so é is sent with size 2.
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            out.write(7);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            out.write(12);
            writeSize(out, ((List) value).size());
            for (Object item : (List) value) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeSize(out, ((Map) value).size());
            for (Object entry : ((Map) value).entrySet()) {
                writeValue(out, ((Map.Entry) entry).getKey());
                writeValue(out, ((Map.Entry) entry).getValue());
            }
        } else {
            // Any other type, for example a byte array, aborts the whole encoding with no partial
            // output.
            throw new IllegalArgumentException("Unsupported value: " + value.getClass().getName());
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // Sizes below 254 take one byte, while 254 marks a two-byte size and 255 a four-byte size;
        // for example, 300 is written as 254, 44, 1.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            writeLittleEndian(out, size, 2);
        } else {
            out.write(255);
            writeLittleEndian(out, size, 4);
        }
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, long value, int byteCount) {
        for (int index = 0; index < byteCount; index++) {
            // Each step shifts by 8 more bits, and write keeps only the low byte, so the lowest
            // byte comes first; for example, 258 with byteCount 4 gives 2, 1, 0, 0.
            out.write((int) (value >>> (8 * index)));
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // Masking reads the byte as 0 to 255, so the markers 254 and 255 are not seen as negative.
        // getChar then reads an unsigned two-byte size of up to 65535.
        int size = buffer.get() & 0xff;
        return size < 254 ? size : size == 254 ? buffer.getChar() : buffer.getInt();
    }

    private static Object readValue(ByteBuffer buffer) {
        int tag = buffer.get();
        switch (tag) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                // Rounds the position up to the next multiple of 8 to match the writer's padding;
                // for example, position 2 moves to 8.
                buffer.position((buffer.position() + 7) & ~7);
                return buffer.getDouble();
            case 7:
                byte[] bytes = new byte[readSize(buffer)];
                buffer.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            case 12:
                int length = readSize(buffer);
                List list = new ArrayList(length);
                for (int index = 0; index < length; index++) {
                    list.add(readValue(buffer));
                }
                return list;
            case 13:
                int count = readSize(buffer);
                Map map = new HashMap();
                for (int index = 0; index < count; index++) {
                    // The key is read before its value, and a repeated key keeps the last value
                    // read.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            default:
                throw new IllegalArgumentException("Message corrupted, tag " + tag);
        }
    }
}
