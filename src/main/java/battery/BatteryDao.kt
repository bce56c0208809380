/*
 * Declares storage access for SytaVoEntity rows: a variadic insert and a lookup by date string.
 */
package battery

interface BatteryDao {
    fun insert(vararg records: SytaVoEntity)

    fun queryByDate(date: String): List<SytaVoEntity>
}
