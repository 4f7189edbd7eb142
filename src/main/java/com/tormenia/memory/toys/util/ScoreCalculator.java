package com.tormenia.memory.toys.util;

public class ScoreCalculator
{
	// ----- DEFINE POINTS FOR FIND
	public static int clampToTenths(int score)
	{
		if (score < 0)
			score = 0;
		else if (score > 1000)
			score = 1000;
		return score / 100;
	}

	public static int computeScore(int numGuesses, long foundIndex, int numQuests)
	{
		float s1 = 1.0f * foundIndex / numQuests;

		// Bonus multipliers apply only to exactly 6, 12, 20 or 30; e.g. foundIndex 6 of 10 gives
		// 0.6 * 1.4 = 0.84, so 840.
		if (foundIndex == 6)
		{
			s1 = (float) (s1 * 1.4);
		}
		else if (foundIndex == 12)
		{
			s1 = (float) (s1 * 1.8);
		}
		else if (foundIndex == 20)
		{
			s1 = (float) (s1 * 2.2);
		}
		else if (foundIndex == 30)
		{
			s1 = (float) (s1 * 2.6);
		}

		return (int) (s1 * 1000.f);
	}

}
