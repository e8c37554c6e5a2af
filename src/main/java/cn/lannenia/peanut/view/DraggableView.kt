/*
 * Empty marker interface; ViewDragCallback lets only views implementing it be dragged.
 */
package cn.lannenia.peanut.view

interface DraggableView {

}
