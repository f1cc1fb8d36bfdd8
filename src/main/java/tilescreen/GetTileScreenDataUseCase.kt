package tilescreen

import app.grid.GridRepository
import app.net.protocol.EmptyParams
import io.reactivex.rxjava3.core.Single

/**
 * Loads the home grid (tile screen) of the LMS home screen. The params are not read.
 */
class GetTileScreenDataUseCase(private val repository: GridRepository) {

    fun execute(params: EmptyParams): Single<*> = repository.loadGridEvents()
}
