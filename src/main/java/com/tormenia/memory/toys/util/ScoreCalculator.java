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

	public static int computeScore(int levelIndex, long maxSteps, int stepCount)
	{
		float ratio = 1.0f * maxSteps / stepCount;

		// Bonus multipliers apply only to exactly 6, 12, 20 or 30; e.g. maxSteps 6 over 10 steps
		// gives 0.6 * 1.4 = 0.84, so 840.
		if (maxSteps == 6)
		{
			ratio = (float) (ratio * 1.4);
		}
		else if (maxSteps == 12)
		{
			ratio = (float) (ratio * 1.8);
		}
		else if (maxSteps == 20)
		{
			ratio = (float) (ratio * 2.2);
		}
		else if (maxSteps == 30)
		{
			ratio = (float) (ratio * 2.6);
		}

		return (int) (ratio * 1000.f);
	}

}
