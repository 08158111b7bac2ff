/*
 * Filters reflected members by whether AnnotationUtils.j accepts them together with
 * annotationType, and switching_field decides how each member is cast.
 */
package app.callbacks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.junit.platform.commons.util.AnnotationUtils;

public final class AnnotatedMemberPredicate implements Predicate {
	public final int switching_field;

	public final Class annotationType;

	public AnnotatedMemberPredicate(Class annotationType, int i) {
		this.switching_field = i;

		this.annotationType = annotationType;
	}

	@Override
	public final boolean test(Object member) {
		switch (this.switching_field) {
			// Code 0 treats members as Field and any other code as Method, so passing the other
			// kind throws ClassCastException.
			case 0: return AnnotationUtils.j((Field)member, this.annotationType);
			default: return AnnotationUtils.j((Method)member, this.annotationType);
		}
	}
}
