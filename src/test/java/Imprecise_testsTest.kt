/*
 * Checks a command-line main by capturing what it prints and comparing the lines: an identity
 * listing, a seeded shuffle, and a no-argument run that must replay four commands. The helper
 * swaps System.out, runs main, then puts the old stream back.
 */
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals

class Imprecise_testsTest {
    private fun output(vararg args: String): List<String> {
        val out = System.out
        val bytes = ByteArrayOutputStream()
        System.setOut(PrintStream(bytes, true))
        try {
            main(arrayOf(*args))
        } finally {
            // Restoring in finally keeps later tests printing normally even if main throws.
            System.setOut(out)
        }
        // Output ends with a newline, so lines() yields a trailing empty string, which dropLast
        // removes.
        return bytes.toString().lines().dropLast(1)
    }

    @Test
    fun id() {
        assertEquals(listOf("4", "1 2 3 4"), output("id", "n=4"))
        assertEquals(listOf("16384", (1..16384).joinToString(" ")), output("id"))
    }

    @Test
    fun random() {
        val lines = output("random", "seed=1")
        assertEquals("16384", lines[0])
        // Sorting must give 1..16384, so the shuffle is a permutation.
        assertEquals((1..16384).toList(), lines[1].split(" ").map { it.toInt() }.sorted())
        assertEquals(lines, output("random", "seed=1"))
        assertNotEquals(lines, output("random", "seed=2"))
    }

    @Test
    fun script() {
        val lines = output()
        val commands = listOf("id n=4", "random seed=1", "random seed=2", "id")
        val runs = commands.flatMap { output(*it.split(" ").toTypedArray()) }
        assertEquals(listOf("4", "1 2 3 4", "16384"), lines.take(3))
        assertEquals(runs, lines.take(runs.size))
        // After the replayed outputs, the trimmed non-blank lines must echo each command as
        // "imprecise_tests <command> > $".
        assertEquals(
            commands.map { "imprecise_tests $it > $" },
            lines.drop(runs.size).map { it.trim() }.filter { it.isNotEmpty() },
        )
    }
}
