/*
 * Casts the three captured values to the types the selected branch expects and runs one deferred
 * task when call() is invoked. The tasks are a WorkManager database lookup, a Lottie zip load, two
 * Firestore transaction steps, an Instabug span read, an Instabug user-step record, building and
 * loading a type with mockk's instantiator, and building and loading a ByteBuddy subclass proxy.
 * The primary constructor's order is first, kind, third, second, so each caller must place every
 * value in the slot its branch reads. Any kind outside 0 to 6 goes to the subclass-proxy branch,
 * and branch 5 returns Unit instead of a delegated result.
 */
package app.callbacks

import android.content.Context
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import com.airbnb.lottie.LottieCompositionFactory
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.TransactionOptions
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.Function
import com.instabug.library.core.InstabugCore
import com.instabug.library.internal.filestore.DataAggregator
import com.instabug.library.internal.filestore.ReadJSONFromFile
import com.instabug.library.model.UserStep
import io.mockk.proxy.jvm.ClassLoadingStrategyChooser
import io.mockk.proxy.jvm.ObjenesisInstantiator
import io.mockk.proxy.jvm.advice.BaseAdvice
import io.mockk.proxy.jvm.advice.jvm.JvmMockKProxyInterceptor
import io.mockk.proxy.jvm.transformation.SubclassInstrumentation
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream
import net.bytebuddy.description.method.MethodDescription
import net.bytebuddy.description.type.TypeDescription
import net.bytebuddy.dynamic.DynamicType
import net.bytebuddy.dynamic.loading.ClassInjector
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy
import net.bytebuddy.dynamic.loading.MultipleParentClassLoader
import net.bytebuddy.implementation.MethodDelegation
import net.bytebuddy.implementation.attribute.MethodAttributeAppender
import net.bytebuddy.implementation.bind.MethodDelegationBinder
import net.bytebuddy.implementation.bind.annotation.IgnoreForBinding
import net.bytebuddy.implementation.bind.annotation.RuntimeType
import net.bytebuddy.implementation.bind.annotation.TargetMethodAnnotationDrivenBinder
import net.bytebuddy.implementation.bytecode.assign.Assigner
import net.bytebuddy.implementation.bytecode.assign.primitive.VoidAwareAssigner
import net.bytebuddy.matcher.BooleanMatcher
import net.bytebuddy.matcher.ElementMatchers
import net.bytebuddy.matcher.NegatingMatcher
import net.bytebuddy.utility.CompoundList

/**
 * Runs one of several deferred tasks, selected by [kind], on the captured values.
 */
class DispatchCallable(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val third: Any?,
    @JvmField val second: Any?
) : Callable<Any?> {

    /**
     * Fixes kind to 5 and stores name in third and type in second, the slots branch 5 reads them
     * from (second is the step type, third the name).
     */
    constructor(tracker: com.instabug.library.tracking.t, type: String, name: String) : this(tracker, 5, name, type)

    /**
     * No cast is checked against kind, so a value stored with the wrong type for its branch fails
     * here with ClassCastException.
     */
    override fun call(): Any? {
        when (kind) {

            0 -> {
                val processor = first as Processor
                val arrayList = third as ArrayList<Any?>
                val str = second as String
                val workDatabase: WorkDatabase = processor.f
                // Mutates the caller's list in place, so the caller sees the added results after
                // call() returns; r(str) from i() is the value actually returned.
                arrayList.addAll(workDatabase.j().c(str))
                return workDatabase.i().r(str)
            }

            1 -> {
                // Passes the context, zip stream and string straight to the static factory g and
                // returns its result unchanged.
                return LottieCompositionFactory.g(first as Context, third as ZipInputStream, second as String)
            }

            2 -> {
                // The function comes from third and the core transaction from second, following
                // the constructor slots rather than the field names.
                return FirebaseFirestore.f(
                    first as FirebaseFirestore,
                    third as Transaction.Function<Any?>,
                    second as com.google.firebase.firestore.core.Transaction
                )
            }

            3 -> {
                // Same slot rule: the options are read from third and the function from second.
                return FirestoreClient.l(
                    first as FirestoreClient,
                    third as TransactionOptions,
                    second as Function<Any?, Any?>
                )
            }

            4 -> {
                val dataAggregator = first as DataAggregator
                val spansSelector = third as com.instabug.library.internal.filestore.n
                val monitoringStore = second as com.instabug.library.sessionreplay.monitoring.a0
                // Logs under the IBG-SR tag before reading, so the message appears even when the
                // read yields nothing.
                com.instabug.library.util.extenstions.e.b("[Monitoring] Retrieving multi spans data from data store", "IBG-SR")
                val reader = ReadJSONFromFile(com.instabug.library.sessionreplay.monitoring.o(), dataAggregator)
                // Passes the monitoring store's d value to the reader built from the selector; a
                // null result becomes an empty list, so this branch never returns null.
                val list = com.instabug.library.internal.filestore.u(spansSelector, reader).a(monitoringStore.d)
                return list ?: emptyList<Any?>()
            }

            5 -> {
                val tracker = first as com.instabug.library.tracking.t
                val str = second as String
                val str2 = third as String
                // When InstabugCore.w() is true nothing is recorded, yet the branch still returns
                // Unit.
                if (!InstabugCore.w()) {
                    val userStep = UserStep()
                    userStep.setTimeStamp(System.currentTimeMillis())
                    userStep.setType(str)
                    val sb = StringBuilder()
                    // The message is built from the step type; a type not listed leaves the
                    // builder empty, and the step is still sent with an empty message. For
                    // example, type ACTIVITY_RESUMED with name MainActivity gives "MainActivity
                    // was resumed."
                    when (str) {
                        "ACTIVITY_DESTROYED" -> {
                            sb.append(str2)
                            sb.append(" was destroyed.")
                        }
                        "APPLICATION_CREATED", "ACTIVITY_CREATED" -> {
                            // APPLICATION_CREATED shares the activity wording, so it reads "<name>
                            // was created." as well.
                            sb.append(str2)
                            sb.append(" was created.")
                        }
                        "ACTIVITY_RESUMED" -> {
                            sb.append(str2)
                            sb.append(" was resumed.")
                        }
                        "ACTIVITY_STARTED" -> {
                            sb.append(str2)
                            sb.append(" was started.")
                        }
                        "ACTIVITY_STOPPED" -> {
                            sb.append(str2)
                            sb.append(" was stopped.")
                        }
                        "OPEN_DIALOG" -> {
                            sb.append("In container ")
                            sb.append(str2)
                            sb.append(": dialog ")
                            sb.append(str2)
                            sb.append(" was displayed.")
                        }
                        "ACTIVITY_PAUSED" -> {
                            sb.append(str2)
                            sb.append(" was paused.")
                        }
                    }
                    userStep.setMessage(sb.toString())
                    // Reads the type back from the step so the args carry the same value set
                    // above; the two trailing args stay null.
                    val stepType = userStep.type
                    userStep.setArgs(UserStep.Args(stepType, str2, null, null))
                    // Hands the finished step to the tracker's a function, the only point where
                    // the step leaves this method.
                    tracker.a.invoke(userStep)
                }
                return Unit
            }

            6 -> {
                val objenesisInstantiator = first as ObjenesisInstantiator
                val cls = third as Class<*>
                val classLoader = second as ClassLoader
                // Starts a type builder for cls from the instantiator's b, passes every annotation
                // of cls to E, then builds it, loads it into classLoader and returns the result of
                // a().
                val typeBuilder = objenesisInstantiator.b.e(cls)
                val annotationArr = cls.annotations
                return typeBuilder.E(*annotationArr).a().t(classLoader).a()
            }

            else -> {
                // Builds a subclass of cls implementing the given interfaces, with every method
                // delegated to JvmMockKProxyInterceptor. The steps run in this order: the class
                // loader, the delegation, the unloaded type, an optional dump, the loading
                // strategy, then the load.
                val subclassInstrumentation = first as SubclassInstrumentation
                val cls = third as Class<*>
                val interfaces = second as Array<Class<*>>

                // Registers cls, each interface, the thread's context loader and the interceptor
                // class as parent sources; builder.b then holds the candidate parent loaders.
                val builder = MultipleParentClassLoader.Builder().b(cls)
                    .b(*interfaces)
                    .a(Arrays.asList(Thread.currentThread().contextClassLoader))
                    .b(JvmMockKProxyInterceptor::class.java)

                // Only wrap the interceptor's loader when other parents are involved
                var classLoader: ClassLoader? = JvmMockKProxyInterceptor::class.java.classLoader
                val parents: List<ClassLoader> = builder.b
                // For example, parents [app loader, interceptor loader] give a wrapper with the
                // interceptor's loader as parent and the app loader as the one extra parent;
                // parents [interceptor loader] or none leave the interceptor's loader as is.
                if (!parents.isEmpty() && (parents.size != 1 || !parents.contains(classLoader))) {
                    // Excludes the interceptor's loader from the extra parents, because it is
                    // already the wrapper's direct parent.
                    val notInterceptorLoader = NegatingMatcher(ElementMatchers.e(classLoader))
                    val otherParents = ArrayList<ClassLoader>(parents.size)
                    for (loader in parents) {
                        if (notInterceptorLoader.matches(loader)) {
                            otherParents.add(loader)
                        }
                    }
                    classLoader = MultipleParentClassLoader(classLoader, otherParents, builder.a)
                }

                // Uses the default ambiguity resolver, binding resolver and parameter binders,
                // matches any method, and adds one extra binder.
                val ambiguityResolver = MethodDelegationBinder.AmbiguityResolver.O0
                val defaultBinders = TargetMethodAnnotationDrivenBinder.ParameterBinder.P0
                val bindingResolver = MethodDelegationBinder.BindingResolver.Default.INSTANCE
                val anyMethod = BooleanMatcher.c<MethodDescription>(true)
                val interceptor: BaseAdvice = subclassInstrumentation.f
                // The advice id, which may be null, is bound as a constant, so interceptor methods
                // can receive it as a fixed argument.
                val adviceId: Long? = interceptor.c
                val parameterBinderArr = arrayOf<TargetMethodAnnotationDrivenBinder.ParameterBinder<*>>(
                    TargetMethodAnnotationDrivenBinder.ParameterBinder.ForFixedValue.OfConstant<Annotation>(adviceId)
                )
                // Appends the constant binder after the defaults; the handler map built below
                // throws if any two binders handle the same annotation type.
                val binders = CompoundList.a(defaultBinders, Arrays.asList(*parameterBinderArr))
                val properties = MethodDelegation.WithCustomProperties(ambiguityResolver, binders, bindingResolver, anyMethod)

                val targetType = TypeDescription.ForLoadedType.of(JvmMockKProxyInterceptor::class.java)
                // Delegation needs a class type, so arrays and primitives are refused before any
                // method is inspected.
                if (targetType.isArray) {
                    throw IllegalArgumentException("Cannot delegate to array $targetType")
                }
                if (targetType.isPrimitive) {
                    throw IllegalArgumentException("Cannot delegate to primitive $targetType")
                }
                // Keeps the interceptor's declared methods accepted by l(); the always-true
                // matcher adds no further restriction.
                val targetMethods = targetType.declaredMethods.A1(ElementMatchers.l<MethodDescription>().b(anyMethod))

                // put returns the previous binder for a type, so a second binder for the same
                // annotation type throws instead of silently replacing the first.
                val handlers = HashMap<TypeDescription, TargetMethodAnnotationDrivenBinder.ParameterBinder<*>>()
                for (binder in binders) {
                    if (handlers.put(TypeDescription.ForLoadedType.of(binder.handledType), binder) != null) {
                        throw IllegalArgumentException("Attempt to bind two handlers to " + binder.handledType)
                    }
                }
                val delegationProcessor = TargetMethodAnnotationDrivenBinder.DelegationProcessor(handlers)
                val annotationBinder = TargetMethodAnnotationDrivenBinder(delegationProcessor)

                // One record per target method in declaration order; a method marked
                // IgnoreForBinding gets the Illegal record, which never binds, instead of being
                // dropped.
                val arrayList = ArrayList<MethodDelegationBinder.Record>(targetMethods.size)
                for (description in targetMethods) {
                    val record: MethodDelegationBinder.Record
                    if (description.declaredAnnotations.isAnnotationPresent(IgnoreForBinding::class.java)) {
                        record = MethodDelegationBinder.Record.Illegal.INSTANCE
                    } else {
                        val parameterHandlers = ArrayList<TargetMethodAnnotationDrivenBinder.DelegationProcessor.Handler>(description.parameters.size)
                        for (parameter in description.parameters) {
                            val processor = annotationBinder.a
                            // RuntimeType on the parameter selects dynamic typing for its
                            // assignment, otherwise static typing.
                            val parameterTyping = Assigner.Typing.of(
                                parameter.declaredAnnotations.isAnnotationPresent(RuntimeType::class.java)
                            )
                            // A parameter with no handled annotation keeps this Unbound handler.
                            var handler: TargetMethodAnnotationDrivenBinder.DelegationProcessor.Handler =
                                TargetMethodAnnotationDrivenBinder.DelegationProcessor.Handler.Unbound(parameter, parameterTyping)
                            for (annotation in parameter.declaredAnnotations) {
                                val annotationType = annotation.b()
                                val parameterBinder = processor.a[annotationType] as TargetMethodAnnotationDrivenBinder.ParameterBinder<Annotation>?
                                if (parameterBinder != null && handler.a()) {
                                    throw IllegalStateException("Ambiguous binding for parameter annotated with two handled annotation types")
                                }
                                if (parameterBinder != null) {
                                    // Converts the annotation through d to the binder's handled
                                    // type before wrapping it in a Bound handler.
                                    val loadable = annotation.d(parameterBinder.handledType)
                                    handler = TargetMethodAnnotationDrivenBinder.DelegationProcessor.Handler.Bound(
                                        parameter, parameterBinder, loadable, parameterTyping
                                    )
                                }
                            }
                            parameterHandlers.add(handler)
                        }
                        // RuntimeType on the method itself sets the typing used for its return
                        // value.
                        val typing = Assigner.Typing.of(
                            description.declaredAnnotations.isAnnotationPresent(RuntimeType::class.java)
                        )
                        record = TargetMethodAnnotationDrivenBinder.Record(description, parameterHandlers, typing)
                    }
                    arrayList.add(record)
                }

                // Delegates to static methods from the records, with RETURNING termination so each
                // proxied method returns the interceptor's result, and the void-aware default
                // assigner.
                val implementationDelegate = MethodDelegation.ImplementationDelegate.ForStaticMethod(arrayList)
                val propertyBinders = properties.b
                val propertyResolver = properties.a
                val propertyBindingResolver = properties.c
                val terminationHandler = MethodDelegationBinder.TerminationHandler.Default.RETURNING
                val assigner: VoidAwareAssigner = Assigner.Q0
                val delegation = MethodDelegation(
                    implementationDelegate, propertyBinders, propertyResolver,
                    terminationHandler, propertyBindingResolver, assigner
                )

                // Subclasses cls from the instrumentation's c builder and adds the interfaces. It
                // copies cls's annotations, intercepts every method with the delegation and keeps
                // receiver annotations on instrumented methods, then builds the unloaded type.
                val typeBuilder: DynamicType.Builder<*> = subclassInstrumentation.c.e(cls).A(*interfaces)
                val annotationArr = cls.annotations
                val unloaded: DynamicType.Unloaded<*> = typeBuilder.E(*annotationArr)
                    .f(BooleanMatcher.c<MethodDescription>(true)).k(delegation)
                    .e(MethodAttributeAppender.ForInstrumentedMethod.INCLUDING_RECEIVER).a()

                try {
                    // Dumps only when the io.mockk.classdump.path system property is set; each
                    // dump takes a fresh number from the shared counter as its file name, e.g.
                    // counter value 3 writes to <path>/subclass/3.
                    val dumpPath = System.getProperty("io.mockk.classdump.path")
                    if (dumpPath != null) {
                        val dumpIndex = SubclassInstrumentation.g.incrementAndGet().toString()
                        val dumpDir = File(dumpPath, "subclass")
                        unloaded.Y(File(dumpDir, dumpIndex))
                    }
                } catch (e: Exception) {
                    // Dump failures are only logged, so they never stop the proxy from being
                    // built.
                    subclassInstrumentation.a.a("Failed to save file to a dump", e)
                }

                val defaultStrategy: ClassLoadingStrategy<ClassLoader> = try {
                    // Classes outside java. and javax. use a private lookup in cls when modules
                    // and both reflective handles are present. Otherwise, and for java.* and
                    // javax.* classes, injection is used if reflective injection is available,
                    // else a wrapping loader, both with cls's protection domain.
                    if (!cls.name.startsWith("java.") && !cls.name.startsWith("javax.")) {
                        val privateLookupIn: Method? = if (JavaType.MODULE.isAvailable) ClassLoadingStrategyChooser.a else null
                        val lookup: Any? = if (privateLookupIn != null) ClassLoadingStrategyChooser.b else null
                        if (privateLookupIn != null && lookup != null) {
                            // privateLookupIn is static, hence the null receiver; the lookup it
                            // returns is used to define the class.
                            ClassLoadingStrategy.UsingLookup.a(privateLookupIn.invoke(null, cls, lookup))
                        } else if (ClassInjector.UsingReflection.f.isAvailable) {
                            ClassLoadingStrategy.Default.INJECTION.with(cls.protectionDomain)
                        } else {
                            ClassLoadingStrategy.Default.WRAPPER.with(cls.protectionDomain)
                        }
                    } else if (ClassInjector.UsingReflection.f.isAvailable) {
                        ClassLoadingStrategy.Default.INJECTION.with(cls.protectionDomain)
                    } else {
                        ClassLoadingStrategy.Default.WRAPPER.with(cls.protectionDomain)
                    }
                } catch (e: InvocationTargetException) {
                    throw IllegalStateException(
                        "Failed to invoke 'privateLookupIn' method from java.lang.invoke.MethodHandles\$Lookup.", e
                    )
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(
                        "Failed to invoke 'privateLookupIn' method from java.lang.invoke.MethodHandles\$Lookup.", e
                    )
                }

                // Loads the type with the loader and strategy chosen above and returns the loaded
                // class through a().
                return unloaded.h3(classLoader, defaultStrategy).a()
            }
        }
    }
}

/**
 * Short alias for ByteBuddy's JavaType, used only for the module availability check.
 */
private typealias JavaType = net.bytebuddy.utility.JavaType
