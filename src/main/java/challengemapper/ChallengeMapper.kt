/*
 * Turns the server's personal challenges into the app's through the daily and monthly converters;
 * an absent challenge stays null.
 */
package challengemapper

import challenge.PersonalChallenges
import converters.toDailyChallenge
import converters.toMonthChallenge
import challenges.PersonalChallenges as PersonalChallengesResponse

fun PersonalChallengesResponse.toChallengesActive(): PersonalChallenges =
    PersonalChallenges(
        dailyChallenge = dailyChallenge?.toDailyChallenge(),
        monthlyChallenge = monthlyChallenge?.toMonthChallenge()
    )
