/*
 * Builds diagnostic messages for the JUnit Jupiter engine as a Supplier, so formatting happens
 * only when get is called. Kind picks one of three templates, and four object slots hold the
 * template's inputs. Kind 0 reports an invalid enum configuration value and its fallback. Kind 1
 * reports which ParameterResolver produced which value type for a parameter. Any other kind
 * reports an extension being registered.
 */
package app.callbacks;

import java.lang.reflect.Executable;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.function.Supplier;

import org.junit.jupiter.api.extension.Extension;
import org.junit.jupiter.api.extension.ParameterContext;
import org.junit.jupiter.api.extension.ParameterResolver;
import org.junit.jupiter.engine.config.EnumConfigurationParameterConverter;
import org.junit.jupiter.engine.execution.ExecutableInvoker;
import org.junit.jupiter.engine.extension.MutableExtensionRegistry;
import org.junit.platform.commons.logging.Logger;

public final class DiagnosticMessageSupplier implements Supplier {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public DiagnosticMessageSupplier(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.arg4;
        Object obj2 = this.arg3;
        Object obj3 = this.arg2;
        Object obj4 = this.arg1;
        switch (i) {
            case 0:
                // The placeholders are filled with the converter's b field, the invalid value from
                // arg2, the parameter key from arg3 and the name of the default enum from arg4.
                return String.format("Invalid %s '%s' set via the '%s' configuration parameter. Falling back to the %s default value.", new Object[]{((EnumConfigurationParameterConverter) obj4).b, (String) obj3, (String) obj2, ((Enum) obj).name()});
            case 1:
                ParameterResolver parameterResolver = (ParameterResolver) obj4;
                // For this kind, arg1 is the resolver, arg2 the resolved value, arg3 the
                // ParameterContext and arg4 the Executable.
                ParameterContext parameterContext = (ParameterContext) obj2;
                Object obj5 = obj3;
                Executable executable = (Executable) obj;
                Logger logger = ExecutableInvoker.a;
                Class cls = parameterResolver.getClass();
                Parameter parameter = parameterContext.getParameter();
                String description = ExecutableInvoker.a(executable);
                // A null resolved value leaves the type name null, and String.format prints it as
                // null instead of failing.
                String valueTypeName = null;
                if (obj5 != null) {
                    valueTypeName = obj5.getClass().getName();
                }
                return String.format("ParameterResolver [%s] resolved a value of type [%s] for parameter [%s] in %s [%s].", new Object[]{cls.getName(), valueTypeName, parameter, description, executable.toGenericString()});
            default:
                MutableExtensionRegistry mutableExtensionRegistry = (MutableExtensionRegistry) obj4;
                String str = (String) obj3;
                Extension extension = (Extension) obj2;
                Object obj6 = obj;
                Logger logger2 = MutableExtensionRegistry.d;
                mutableExtensionRegistry.getClass();
                Object[] objArr = new Object[3];
                objArr[0] = str;
                objArr[1] = extension;
                String source;
                // With no source nothing is appended, giving for example: Registering local
                // extension [ext].
                if (obj6 == null) {
                    source = "";
                } else {
                    // A Member is shown as method or field, then its declaring class and name, for
                    // example: method com.example.Foo.bar. Any other source object is passed on as
                    // it is.
                    if (obj6 instanceof Member) {
                        Member member = (Member) obj6;
                        obj6 = String.format("%s %s.%s", member instanceof Method ? "method" : "field",
                                member.getDeclaringClass().getName(), member.getName());
                    }
                    // The source is combined with the ' from source [' and ']' pieces by
                    // StringHelpers.concatObjectSuffix.
                    source = StringHelpers.concatObjectSuffix(" from source [", obj6, "]");
                }
                objArr[2] = source;
                return String.format("Registering %s extension [%s]%s", objArr);
        }
    }
}
