package velvitro.reader_kotlin.ui.careerplan

/**
 * The current career plan on phones: the same plan, positions and skills as on tablets, in one
 * column.
 */
class CurrentCareerPlanFragment : CurrentCareerPlanFragmentTablet()
