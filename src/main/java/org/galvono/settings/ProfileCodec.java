/*
 * The binary layout of profile.7, used by ProfileRepository. The file starts with a magic string
 * and a format number, then holds every public field of ProfileSettings by name: the field name,
 * a one-letter type (S string, I int, J long, Z boolean, A string array) and the value. Reading by
 * name lets a profile written by another version load: an unknown name or a changed type is noted
 * in the diagnostics and skipped, and a field the file lacks keeps its default.
 */
package org.galvono.settings;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Writes and reads a ProfileSettings as profile.7. */
final class ProfileCodec {
    static final String MAGIC = "jLog profile";
    static final int FORMAT = 7;

    private ProfileCodec() {}

    /**
     * Entries go out in the order fields() returns them; read looks each one up by name, so the
     * order need not match between versions.
     */
    static void write(DataOutputStream output, ProfileSettings settings) throws IOException {
        List<Field> fields = fields();
        output.writeUTF(MAGIC);
        output.writeInt(FORMAT);
        // Read loops over exactly this count, so each entry after it must be one name, one type
        // byte and one value, with nothing in between.
        output.writeInt(fields.size());
        try {
            for (Field field : fields) {
                output.writeUTF(field.getName());
                Class<?> type = field.getType();
                Object value = field.get(settings);
                if (type == String.class) {
                    output.writeByte('S');
                    writeString(output, (String) value);
                } else if (type == int.class) {
                    output.writeByte('I');
                    output.writeInt((Integer) value);
                } else if (type == long.class) {
                    output.writeByte('J');
                    output.writeLong((Long) value);
                } else if (type == boolean.class) {
                    output.writeByte('Z');
                    output.writeBoolean((Boolean) value);
                } else {
                    String[] array = (String[]) value;
                    output.writeByte('A');
                    // A null array is stored as length -1 with no elements, and read turns any
                    // negative length back into null; {"a", null} is stored as 2, true, "a",
                    // false.
                    output.writeInt(array == null ? -1 : array.length);
                    if (array != null)
                        for (String s : array)
                            writeString(output, s);
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }

    static void read(DataInputStream input, ProfileSettings settings, List<String> diagnostics)
            throws IOException {
        if (!MAGIC.equals(input.readUTF()))
            throw new IOException("Not a profile file");
        int format = input.readInt();
        // Only the magic string is fatal; a different format number adds a diagnostic and reading
        // goes on by name.
        if (format != FORMAT)
            diagnostics.add("Profile format " + format + " read as " + FORMAT);
        int count = input.readInt();
        for (int i = 0; i < count; i++) {
            String name = input.readUTF();
            char type = (char) input.readByte();
            Object value;
            switch (type) {
                case 'S': value = readString(input); break;
                case 'I': value = input.readInt(); break;
                case 'J': value = input.readLong(); break;
                case 'Z': value = input.readBoolean(); break;
                case 'A':
                    int length = input.readInt();
                    // With a negative length the loop body never runs, so the null array is not
                    // indexed.
                    String[] array = length < 0 ? null : new String[length];
                    for (int j = 0; j < length; j++)
                        array[j] = readString(input);
                    value = array;
                    break;
                default:
                    // An unknown type letter gives no way to know the value's size, so the rest of
                    // the stream cannot be parsed and the whole read fails instead of skipping one
                    // entry.
                    throw new IOException("Bad entry type " + type + " for " + name);
            }
            Field field = field(name);
            if (field == null) {
                diagnostics.add("Unknown profile entry skipped: " + name);
                continue;
            }
            Class<?> wanted = field.getType();
            // A primitive field needs the exact letter, so an 'I' entry for a long field is
            // skipped. A reference field takes any value of its type, or null.
            if (wanted.isPrimitive() ? wanted != primitive(type) : !wanted.isInstance(value) && value != null) {
                diagnostics.add("Profile entry of another type skipped: " + name);
                continue;
            }
            try {
                // A saved length of 3 against a default of length 5 overwrites indexes 0 to 2 and
                // keeps the defaults at 3 and 4.
                if (type == 'A' && value != null && field.get(settings) != null
                        && ((String[]) value).length < ((String[]) field.get(settings)).length) {
                    // A shorter array saved by an older version fills the front of the default.
                    String[] current = (String[]) field.get(settings);
                    System.arraycopy(value, 0, current, 0, ((String[]) value).length);
                } else {
                    // An equal or longer array, a null, or any non-array value replaces the field
                    // outright, so a saved null clears the default.
                    field.set(settings, value);
                }
            } catch (IllegalAccessException ex) {
                throw new IOException(ex.getLocalizedMessage(), ex);
            }
        }
    }

    /**
     * Letters S and A give null, which never equals a primitive type, so those entries are skipped
     * for primitive fields.
     */
    private static Class<?> primitive(char type) {
        switch (type) {
            case 'I': return int.class;
            case 'J': return long.class;
            case 'Z': return boolean.class;
            default: return null;
        }
    }

    /**
     * A presence flag comes before the text, so a null string is written and read back as null.
     */
    private static void writeString(DataOutputStream output, String value) throws IOException {
        output.writeBoolean(value != null);
        if (value != null)
            output.writeUTF(value);
    }

    private static String readString(DataInputStream input) throws IOException {
        return input.readBoolean() ? input.readUTF() : null;
    }

    /**
     * Each lookup scans a newly built field list, so a file with n entries makes n full scans.
     */
    private static Field field(String name) {
        for (Field field : fields())
            if (field.getName().equals(name))
                return field;
        return null;
    }

    /**
     * Only public, non-static, non-final fields are kept; every other field of ProfileSettings is
     * neither written nor set on read.
     */
    private static List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : ProfileSettings.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers)
                    && !Modifier.isFinal(modifiers))
                fields.add(field);
        }
        return fields;
    }
}
