package testing

import java.lang.reflect.Proxy

/** A stand-in for the interface [T]: each call answers what [answer] gives for the method's name and arguments. */
inline fun <reified T> fakeCalls(crossinline answer: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        if (method.name == "toString") T::class.java.simpleName else answer(method.name, args)
    } as T

/** As [fakeCalls], answering by the method's name alone. */
inline fun <reified T> fake(crossinline answer: (String) -> Any?): T = fakeCalls<T> { name, _ -> answer(name) }
