// Stand-in for the app's unknown local ORM (shrunk name and overloads kept): each entity class is a SQLite table named
// after the class, its fields the columns; "id" is the row key the database assigns; lists and other objects are Gson JSON.
package com.d.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class a_2 extends SQLiteOpenHelper {
	private static a_2 instance;
	private final Gson gson = new Gson();
	private final Set<Class<?>> tables = new HashSet<Class<?>>();

	private a_2(Context context) {
		super(context, "local_data.db", null, 1);
	}

	/** Opens the database; the Application calls it once before any a(). */
	public static void init(Context context) {
		instance = new a_2(context.getApplicationContext());
	}

	public static a_2 a() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Save: inserts the entity as a new row. */
	public void a(Object entity) {
		getWritableDatabase().insert(table(entity.getClass()), null, values(entity));
	}

	/** Update by id: writes the entity's fields to the row whose id is the entity's id. */
	public void b(Object entity) {
		try {
			Field id = field(entity.getClass(), "id");
			getWritableDatabase().update(table(entity.getClass()), values(entity), "id=?",
					new String[]{String.valueOf(id.get(entity))});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Update where: writes the entity's fields to the rows the where clause picks. */
	public void a(Object entity, String where) {
		getWritableDatabase().update(table(entity.getClass()), values(entity), where, null);
	}

	/** Delete all rows of the class. */
	public void a(Class<?> cls) {
		getWritableDatabase().delete(table(cls), null, null);
	}

	/** Find where, ordered by orderBy. */
	public <T> List<T> a(Class<T> cls, String where, String orderBy) {
		List<T> list = new ArrayList<T>();
		Cursor c = getReadableDatabase().query(table(cls), null, where, null, null, null, orderBy);
		try {
			Constructor<T> ctor = cls.getDeclaredConstructor();
			ctor.setAccessible(true);
			while (c.moveToNext()) {
				T item = ctor.newInstance();
				for (Field f : fields(cls)) {
					int i = c.getColumnIndex(f.getName());
					if (i >= 0 && !c.isNull(i)) {
						f.set(item, read(c, i, f));
					}
				}
				list.add(item);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	private Object read(Cursor c, int i, Field f) {
		Class<?> t = f.getType();
		if (t == String.class) {
			return c.getString(i);
		} else if (t == int.class || t == Integer.class) {
			return c.getInt(i);
		} else if (t == long.class || t == Long.class) {
			return c.getLong(i);
		} else if (t == boolean.class || t == Boolean.class) {
			return c.getInt(i) != 0;
		} else if (t == double.class || t == Double.class) {
			return c.getDouble(i);
		} else if (t == float.class || t == Float.class) {
			return c.getFloat(i);
		} else if (t == Date.class) {
			return new Date(c.getLong(i));
		}
		return gson.fromJson(c.getString(i), f.getGenericType());
	}

	/** The entity's non-null fields, id left out (the database assigns it). */
	private ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : fields(entity.getClass())) {
				Object v = f.get(entity);
				String name = f.getName();
				if (v == null || name.equals("id")) {
					continue;
				}
				if (v instanceof String) {
					values.put(name, (String) v);
				} else if (v instanceof Double || v instanceof Float) {
					values.put(name, ((Number) v).doubleValue());
				} else if (v instanceof Integer || v instanceof Long || v instanceof Short) {
					values.put(name, ((Number) v).longValue());
				} else if (v instanceof Boolean) {
					values.put(name, (Boolean) v);
				} else if (v instanceof Date) {
					values.put(name, ((Date) v).getTime());
				} else {
					values.put(name, gson.toJson(v));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	/** The table of the class, created on first use: id INTEGER PRIMARY KEY plus a column per field. */
	private String table(Class<?> cls) {
		String name = cls.getSimpleName();
		if (tables.add(cls)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY");
			for (Field f : fields(cls)) {
				if (!f.getName().equals("id")) {
					sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
				}
			}
			getWritableDatabase().execSQL(sql.append(')').toString());
		}
		return name;
	}

	private static String sqlType(Class<?> t) {
		if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
			return "REAL";
		}
		if (t == int.class || t == long.class || t == short.class || t == boolean.class || t == Integer.class
				|| t == Long.class || t == Short.class || t == Boolean.class || t == Date.class) {
			return "INTEGER";
		}
		return "TEXT";
	}

	/** Instance fields of the class and its superclasses (static, transient and synthetic ones left out). */
	private static List<Field> fields(Class<?> cls) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> k = cls; k != Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				int m = f.getModifiers();
				if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}

	private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
		for (Field f : fields(cls)) {
			if (f.getName().equals(name)) {
				return f;
			}
		}
		throw new NoSuchFieldException(name);
	}
}
