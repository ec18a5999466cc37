// The start command (see README): plays the host's part through Host, launches the app from its
// launcher entry against the server replacement and prints the screen the app reaches.
package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // The device property fixes the Android id so repeated runs reach the same account;
        // without it each run is a new device.
        Host.newDevice(System.getProperty("device", java.util.UUID.randomUUID().toString().replace("-", "")))
        val screen = Host.launch()
        println("Screen: ${screen.javaClass.name}")
        Host.texts(screen).forEach { println("  $it") }
    }
}
