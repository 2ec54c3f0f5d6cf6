// Stand-in for the B4A B4XSerializator: turns Lists, Maps, strings, numbers, booleans and the app's own
// types (their public fields) into bytes and back.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class B4XSerializator {
	public byte[] ConvertObjectToBytes(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		write(new DataOutputStream(bytes), o);
		return bytes.toByteArray();
	}

	public Object ConvertBytesToObject(byte[] data) throws Exception {
		return read(new DataInputStream(new ByteArrayInputStream(data)));
	}

	private void write(DataOutputStream out, Object o) throws Exception {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper<?>) o).getObject();
		if (o == null) {
			out.writeByte(0);
		} else if (o instanceof String) {
			out.writeByte(1);
			out.writeUTF((String) o);
		} else if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
			// Short and Byte values are stored as int and come back as Integer in this stub,
			// unlike B4XSerializator, which keeps their types.
			out.writeByte(2);
			out.writeInt(((Number) o).intValue());
		} else if (o instanceof Long) {
			out.writeByte(3);
			out.writeLong((Long) o);
		} else if (o instanceof Double || o instanceof Float) {
			out.writeByte(o instanceof Double ? 4 : 5);
			out.writeDouble(((Number) o).doubleValue());
		} else if (o instanceof Boolean) {
			out.writeByte(6);
			out.writeBoolean((Boolean) o);
		} else if (o instanceof java.util.List) {
			out.writeByte(7);
			out.writeInt(((java.util.List<?>) o).size());
			for (Object item : (java.util.List<?>) o)
				write(out, item);
		} else if (o instanceof java.util.Map) {
			out.writeByte(8);
			out.writeInt(((java.util.Map<?, ?>) o).size());
			for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
				write(out, e.getKey());
				write(out, e.getValue());
			}
		} else {
			// Arrays also land here and are written with no elements, unlike B4XSerializator,
			// which keeps byte and object arrays.
			out.writeByte(9);
			out.writeUTF(o.getClass().getName());
			ArrayList<Field> fields = fields(o.getClass());
			out.writeInt(fields.size());
			for (Field f : fields) {
				out.writeUTF(f.getName());
				write(out, f.get(o));
			}
		}
	}

	private static ArrayList<Field> fields(Class<?> c) {
		ArrayList<Field> list = new ArrayList<Field>();
		for (Field f : c.getFields()) {
			if (!Modifier.isStatic(f.getModifiers()))
				list.add(f);
		}
		return list;
	}

	private Object read(DataInputStream in) throws Exception {
		int type = in.readByte();
		switch (type) {
			case 0:
				return null;
			case 1:
				return in.readUTF();
			case 2:
				return in.readInt();
			case 3:
				return in.readLong();
			case 4:
				return in.readDouble();
			case 5:
				return (float) in.readDouble();
			case 6:
				return in.readBoolean();
			case 7: {
				int n = in.readInt();
				ArrayList<Object> list = new ArrayList<Object>(n);
				for (int i = 0; i < n; i++)
					list.add(read(in));
				return list;
			}
			case 8: {
				int n = in.readInt();
				LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
				for (int i = 0; i < n; i++)
					map.put(read(in), read(in));
				return map;
			}
			case 9: {
				Class<?> c = Class.forName(in.readUTF(), true, B4XSerializator.class.getClassLoader());
				Object o = c.getConstructor().newInstance();
				int n = in.readInt();
				for (int i = 0; i < n; i++) {
					Field f = c.getField(in.readUTF());
					f.set(o, read(in));
				}
				return o;
			}
			default:
				throw new IOException("Unknown type: " + type);
		}
	}
}
