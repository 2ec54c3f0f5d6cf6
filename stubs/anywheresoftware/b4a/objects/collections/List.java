// Stand-in for the B4A runtime's List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	/** Sorts the app's types by the value of one of their public fields. */
	public void SortType(final String field, final boolean ascending) {
		Collections.sort(getObject(), new Comparator<Object>() {
			@SuppressWarnings({"unchecked", "rawtypes"})
			public int compare(Object a, Object b) {
				try {
					int c = ((Comparable) a.getClass().getField(field).get(a)).compareTo(b.getClass().getField(field).get(b));
					return ascending ? c : -c;
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
