/*
 * Builds integer sequences and prints their size, then their elements. With no arguments, it runs
 * each line of the embedded test list, dropping the leading program name and the trailing "> $",
 * and then prints the list. Otherwise it seeds the random generator, loads "key=value" arguments
 * as properties, and calls the generator named by the first argument.
 */
import java.io.StringReader
import java.util.Properties
import kotlin.random.Random

private const val N = 16384

private const val EPSILON_INVERSE = 100

private lateinit var random: Random

@Suppress("unused")
fun random() = (1..property("n", N)).toList().shuffled(random)

@Suppress("unused")
fun id() = (1..property("n", N)).toList()

@Suppress("unused")
private val tests = """
    imprecise_tests id n=4 > $
    imprecise_tests random seed=1 > $
    imprecise_tests random seed=2 > $
    imprecise_tests id > $
"""

private lateinit var properties: Properties

private fun Boolean.toInt() = if (this) 1 else 0

private fun property(name: String, default: Int) =
    properties.getProperty(name)?.toInt() ?: default

private fun propertyDouble(name: String, default: Double) =
    properties.getProperty(name)?.toDouble() ?: default

private fun String.short(): String =
    if (length < 90) this else take(40) + "…" + takeLast(40)

fun main(args: Array<String>) {
    run(args)
}

private fun run(args: Array<String>) {
    if (args.isEmpty()) {
        for (s in tests.trimIndent().split("\n")) {
            run(s.split(" ").drop(1).dropLast(2).toTypedArray())
        }
        println(tests)
        return
    }
    random = Random(566239309275692L + args.contentHashCode())
    // Each argument after the name becomes one properties line, so "n=4" sets n to 4.
    properties = Properties().apply { load(StringReader(args.drop(1).joinToString("\n"))) }
    @Suppress("UNCHECKED_CAST")
    val list = object {}.javaClass.enclosingClass.getMethod(args[0]).invoke(null) as List<Int>
    println(list.size)
    println(list.joinToString(" "))
}
