/*
 * Air-quality codes: 0 for offline, 1 to 6 for rising pollution levels, and 7 for Poor, the top
 * level of the coarser second scale.
 */
package com.alnetia.app.model;

public interface IAirQuality {
    int	Offline		=	0;
    int	Good		=	1;
    int Fine        =2;
    int	SlightlyPolluted	=	3;
    int	ModeratelyPolluted	=	4;
    int	HighlyPolluted		=	5;
    int	SeriouslyPolluted	=	6;
    int Poor            =7;
}
