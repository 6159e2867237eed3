/*
 * Generic one-way conversion contract whose transform may return null.
 */
package app.mapper

interface Mapper<T, R> {
    fun transform(input: T): R?
}
