/*
 * Drives one onboarding question whose answers form a tree, where an answer with child answers is
 * a branch you step into and one without is a leaf you pick. `init` must run first: it rebuilds,
 * from a saved response, the chain of branches leading to the saved leaves, and opens the deepest
 * level of that chain. `itemClick` then moves down or up that chain, or toggles leaves, and
 * publishes each result through `state`. The tree's `selected` flags are mutated in place and
 * shared with the emitted states.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.model.FormQuestionDTO
import app.model.FormResponseDTO
import app.onboarding.model.OnboardingResponse
import app.onboarding.state.QuestionUiState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class QuestionViewModel (
        uiDispatcher: Dispatcher
): ScopedViewModel(uiDispatcher) {

    companion object {
        /**
         * Uuid of the synthetic entry, with id -1, that is appended to every nested level so the
         * user can return to the parent level.
         */
        const val BACK_CODE = "<-"
    }

    /**
     * Placeholder state with an empty `FormQuestionDTO(0)` until `init` supplies the real
     * question.
     */
    private val _state =
        MutableStateFlow(QuestionUiState(FormQuestionDTO(0)))
    val state = _state.asStateFlow()

    /**
     * Depth-first walk. A leaf stays out of `chain` and is marked selected only if its uuid is in
     * the saved response. A branch stays in `chain`, marked selected, only if some child ended up
     * selected. Its scan stops at the first selected branch child.
     */
    private fun analyzeNode(chain: MutableList<FormResponseDTO>, node: FormResponseDTO,
                            onboardingResponse: OnboardingResponse) {
        chain.add(node)
        if (node.formResponseDTOList.isEmpty() && onboardingResponse.response.contains(node.uuid)) {
            node.selected = true
            chain.removeLast()
        } else if (node.formResponseDTOList.isEmpty() && !onboardingResponse.response.contains(node.uuid)) {
            chain.removeLast()
        } else if (node.formResponseDTOList.isNotEmpty()) {
            for(child in node.formResponseDTOList) {
                analyzeNode(chain, child, onboardingResponse)
                if (child.selected && child.formResponseDTOList.isNotEmpty()) {
                    break
                }
            }
            val bool = node.formResponseDTOList.any { it.selected }
            if (!bool) {
                chain.removeLast()
            } else {
                node.selected = true
            }
        }

    }

    /**
     * For example, a top-level branch A with leaves a1 and a2, and a saved response holding a2's
     * uuid, yields chain [A], with a2 and A marked selected.
     */
    private fun populateChain(onboardingResponse: OnboardingResponse?, question: FormQuestionDTO): MutableList<FormResponseDTO> {
        val chain = mutableListOf<FormResponseDTO>()
        if (onboardingResponse != null) {
            for(node in question.formResponseDTOList) {
                analyzeNode(chain, node, onboardingResponse)
                // Single-choice questions stop at the first top-level answer that ended up
                // selected. Multiple-choice questions scan every top-level answer, so the chain
                // can hold branches from several subtrees.
                if (node.selected && !question.multiple) {
                    break
                }
            }
        }
        return chain
    }

    fun init(question: FormQuestionDTO, onboardingResponse: OnboardingResponse?) {
        val chain = populateChain(onboardingResponse, question)
        // Only leaves keep their selected flag, so branches on the path are not shown as picked
        // when their level is displayed again.
        chain.forEach { if  (it.formResponseDTOList.isNotEmpty())
                                it.selected = false }

        val items = mutableListOf<FormResponseDTO>()
        // With the example chain [A], the items are a1, a2 (still selected) and the back entry. An
        // empty chain shows the top-level answers.
        if (chain.isNotEmpty()) {
            items.addAll(chain.last().formResponseDTOList)
            items.add(FormResponseDTO(id = -1, uuid = BACK_CODE))
        } else {
            items.addAll(question.formResponseDTOList)
        }

        _state.update {
            QuestionUiState(question, items, chain = chain)
        }
    }

    fun itemClick(response: FormResponseDTO) {
        if (response.uuid == BACK_CODE) {
            // Going back discards the leaf choices made on the level being left, pops that level,
            // and clears the flags of the parent level's items too.
            state.value.chain.last().formResponseDTOList
                .forEach { it.selected = false }
            state.value.chain.removeLast()
            var items = mutableListOf<FormResponseDTO>()
            if (state.value.chain.isNotEmpty()) {
                items = state.value.chain.last().formResponseDTOList.toMutableList()
                items.add(FormResponseDTO(id = -1, uuid = BACK_CODE))
            } else {
                items.addAll(state.value.question.formResponseDTOList)
            }
            items.forEach { it.selected = false }
            _state.update {
                // Flipping `flag` makes the new state unequal to the old one, so the StateFlow
                // emits even when the items compare equal. The chain list itself is the same
                // instance, mutated in place.
                val flag = !it.flag
                // `index` tracks depth and moves down by one here and up by one when entering a
                // branch.
                QuestionUiState(it.question, items,  state.value.index-1,
                    state.value.chain, flag)
            }
        } else if (response.formResponseDTOList.isNotEmpty()) {
            // Entering a branch pushes it onto the shared chain and shows its children followed by
            // the back entry.
            state.value.chain.add(response)
            val items = response.formResponseDTOList.toMutableList()
            items.add(FormResponseDTO(id = -1, uuid = BACK_CODE))
            _state.update {
                val flag = !it.flag
                QuestionUiState(it.question, items,  state.value.index+1,
                    state.value.chain, flag)
            }
        } else {
            val index = state.value.items.indexOf(response)
            val items = state.value.items.toMutableList()
            // Single choice clears every item on the current level and then marks the clicked one.
            // The item is found with `indexOf`, which compares by equality.
            if (!state.value.question.multiple) {
                items.forEach { it.selected = false }
                items[index].selected = true
            } else {
                // Multiple choice replaces the entry with a copy whose flag is toggled, instead of
                // mutating the object in place.
                items[index] = items[index].copy(selected = !items[index].selected)
            }
            _state.update {
                val flag = !it.flag
                it.copy(items = items.toList(), flag = flag)
            }

        }

    }
}
