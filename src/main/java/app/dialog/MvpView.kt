/*
 * Marker type for views used by presenters; it declares no members.
 */
package app.dialog

interface MvpView {
}
