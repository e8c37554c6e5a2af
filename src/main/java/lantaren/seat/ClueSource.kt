package lantaren.seat

import app.lantaren.mike.SeatLayout

/**
 * 线索提供源
 */
interface ClueSource: SeatLayout {
}
