/*
 * Four difficulty levels, with no fields or behaviour.
 */
package com.tormenia.memory.toys.util;

public enum Difficulty
{
	EASY, NORNAL, HARD, EXPERIENACED
}
